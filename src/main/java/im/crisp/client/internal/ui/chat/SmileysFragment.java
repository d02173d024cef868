/*
 * Shows the smiley picker as an 8-column grid in a RecyclerView. The layout manager and adapter
 * are built in onAttach from SmileyList.getList() and bound in onCreateView, together with a
 * spacing decoration. A SmileysListener is registered with ChatEventDispatcher only while the
 * fragment is started, and it calls refresh on the UI thread when smileys change.
 */
package im.crisp.client.internal.ui.chat;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.ui.adapter.smileys.SmileysAdapter;
import im.crisp.client.internal.utils.SmileyList;
import im.crisp.client.internal.utils.ViewUtils;

public final class SmileysFragment extends Fragment {

    /**
     * Grid column count. The decoration divides positions by this same value to find each row, so
     * the two stay in step.
     */
    private static final int SPAN_COUNT = 8;

    private static final String TAG = "h";

    /**
     * Converted to pixels with ViewUtils.dpToPx before it reaches the decoration, which splits it
     * between the two sides of a cell.
     */
    private static final int SPACING_DP = 10;

    @NonNull
    private final ChatEventDispatcher.EventListener listener = new SmileysListener(this);

    @Nullable
    private SmileysAdapter adapter;

    @Nullable
    private GridLayoutManager layoutManager;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built on attach so onCreateView can bind the layout manager and adapter without creating
        // them.
        layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        adapter = new SmileysAdapter(SmileyList.getList());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.crisp_fragment_smileys, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.crisp_recycler_smileys);
        recyclerView.setLayoutManager(layoutManager);
        // The pixel value is truncated to int by the cast, so a fractional result loses its
        // fraction.
        recyclerView.addItemDecoration(new SmileySpacingDecoration((int) ViewUtils.dpToPx(SPACING_DP)));
        recyclerView.setAdapter(adapter);
        refresh();
        return rootView;
    }

    /* package */ void refresh() {}

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with removal in onStop, so smiley updates arrive only while the
        // fragment is started.
        ChatEventDispatcher.getInstance().addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatEventDispatcher.getInstance().removeListener(listener);
    }

    /**
     * The gap between two neighbouring cells is the sum of their facing half-spacings. The gap
     * between rows comes only from the top offset of the lower row.
     */
    public static final class SmileySpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public SmileySpacingDecoration(int spacing) {
            super();
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(
                @NonNull Rect rect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            // Half the spacing on each side, no bottom offset;
            // every row after the first gets the full spacing on top.
            rect.right = spacing / 2;
            rect.bottom = 0;
            rect.left = spacing / 2;
            // Row is position / SPAN_COUNT: positions 0 to 7 give row 0 and no top offset, and
            // position 8 gives row 1. NO_POSITION (-1) also gives 0 under Java's truncating
            // division, so a view with no adapter position is treated as part of the first row.
            if (parent.getChildAdapterPosition(view) / SPAN_COUNT == 0) {
                rect.top = 0;
            } else {
                rect.top = spacing;
            }
        }
    }
}
