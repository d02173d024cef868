/*
 * Static helpers that ChatFragment's listener and tasks call to change the screen. They add the
 * messages and attachment fragments, wire the composer and toolbar, fill the header and GIF grid
 * from the dispatcher's settings, show errors and the connection banner, and offer file actions.
 * Each reaches the screen through getFragment, which ChatFragment's inner listener implements.
 * Because they touch views they belong on the UI thread; refresh posts the header and footer work
 * there itself.
 */
package im.crisp.client.internal.ui.chat;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import im.crisp.client.R;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.model.Settings;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.adapter.avatar.ChannelAdapter;
import im.crisp.client.internal.ui.adapter.avatar.OperatorAdapter;

/**
 * What the chat screen does when the conversation asks it to.
 */
public interface ChatFragmentListener {

    /** The chat screen this listener belongs to. */
    ChatFragment getFragment();

    /** Offers what can be done with a file: open, save or share it. */
    static void showFile(ChatFragmentListener listener, FileMessageContent content) {
        // requireContext throws if the fragment is detached; the dialog and the actions it starts
        // use this same context.
        Context context = listener.getFragment().requireContext();
        Uri file = Uri.parse(content.getUrl());
        // which is the tapped item's index: 0 opens, 1 saves, anything else shares. Saving hands
        // the URL to DownloadManager, which fetches it in the background into the public Downloads
        // folder under the file's name.
        new AlertDialog.Builder(context).setTitle(content.getName()).setItems(new String[]{"Open", "Save", "Share"}, (dialog, which) -> {
            if (which == 0) {
                // The content's MIME type lets the system pick an app for it; if no app handles
                // it, startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(file, content.getType()));
            } else if (which == 1) {
                ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(file)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, content.getName()));
            } else {
                // Shares the file's URL as plain text, not the file itself, in a chooser titled
                // with the file name.
                context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, content.getUrl()), content.getName()));
            }
        }).show();
    }

    /** Puts the conversation and the attachment picker in the screen. */
    static void applyFragment(ChatFragmentListener listener, FragmentManager fragmentManager) {
        // commitNow applies both adds before returning, so updateComposer can find the handler by
        // the tag attachments at once; the handler has no view, so it is added by tag with no
        // container.
        fragmentManager.beginTransaction().add(R.id.crisp_container, new MessagesFragment())
                .add(new AttachmentHandler(), "attachments").commitNow();
    }

    /** The composer: its send button, and its attach button that opens the picker. */
    static void updateComposer(ChatFragment fragment) {
        View view = fragment.requireView();
        // The attach button's listener gets the fragment found under the tag attachments, which
        // applyFragment sets; it is null if that fragment was never added.
        view.findViewById(R.id.crisp_button_send).setOnClickListener(new FragmentClickListener(fragment, 0));
        view.findViewById(R.id.crisp_button_attach).setOnClickListener(
                new FragmentClickListener(fragment.getChildFragmentManager().findFragmentByTag("attachments"), 1));
    }

    /** The header's lists, the GIF grid and the smiley and GIF buttons. */
    static void updateToolbar(ChatFragment fragment) {
        View view = fragment.requireView();
        Context context = fragment.requireContext();
        ((RecyclerView) view.findViewById(R.id.crisp_recycler_operators)).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) view.findViewById(R.id.crisp_recycler_channels)).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView gifs = view.findViewById(R.id.crisp_recycler_gifs);
        // Three GIFs per row; the adapter belongs to the fragment, so updateFooter changes its
        // items without going through the view.
        gifs.setLayoutManager(new GridLayoutManager(context, 3));
        gifs.setAdapter(fragment.gifAdapter);
        view.findViewById(R.id.crisp_button_smileys).setOnClickListener(new IndexClickListener(0));
        view.findViewById(R.id.crisp_button_gifs).setOnClickListener(new IndexClickListener(0));
    }

    /** The website's settings arrived: header and footer show them. */
    static void refresh(ChatFragmentListener listener) {
        ChatFragment fragment = listener.getFragment();
        // Posted one after the other, so on the UI thread the first task runs before the second.
        fragment.requireActivity().runOnUiThread(new FragmentTask(fragment, 0));
        fragment.requireActivity().runOnUiThread(new FragmentTask(fragment, 1));
    }

    static void showError(ChatFragmentListener listener, Throwable error) {
        // A null message still shows, as Something went wrong: null.
        Toast.makeText(listener.getFragment().requireContext(), "Something went wrong: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /** The website's name, operators on duty and contact channels. */
    static void updateHeader(ChatFragment fragment) {
        // The settings and their website, operators, channels and gifs fields must be non-null
        // here, or the calls below throw.
        Settings settings = ChatEventDispatcher.getInstance().getSettings();
        View view = fragment.requireView();
        ((android.widget.TextView) view.findViewById(R.id.crisp_text_website)).setText(settings.website);
        List<MessageSender> operators = new ArrayList<>();
        // One MessageSender per operator, built from its user id and avatar, in settings order;
        // with no operators the row stays empty.
        for (Settings.Operator operator : settings.operators) {
            operators.add(MessageSender.of(operator.user_id, operator.avatar));
        }
        ((RecyclerView) view.findViewById(R.id.crisp_recycler_operators)).setAdapter(new OperatorAdapter(operators));
        ((RecyclerView) view.findViewById(R.id.crisp_recycler_channels)).setAdapter(new ChannelAdapter(fragment.requireActivity(), new ArrayList<>(settings.channels)));
    }

    /** The GIFs the visitor can send. */
    static void updateFooter(ChatFragment fragment) {
        List<AnimationMessageContent> animations = new ArrayList<>();
        // One AnimationMessageContent per GIF URL in settings order; with no URLs the grid gets an
        // empty list.
        for (String url : ChatEventDispatcher.getInstance().getSettings().gifs) {
            animations.add(new AnimationMessageContent(url));
        }
        fragment.gifAdapter.setItems(animations);
    }

    static void showConnected(ChatFragmentListener listener) {
        // Null hides the banner, as on reconnection below.
        listener.getFragment().showBanner(null);
    }

    static void showDisconnected(ChatFragmentListener listener) {
        listener.getFragment().showBanner("Connecting…");
    }

    static void showReconnecting(ChatFragmentListener listener) {
        listener.getFragment().showBanner("Connection lost. Reconnecting…");
    }

    static void showReconnected(ChatFragmentListener listener) {
        listener.getFragment().showBanner(null);
    }
}
