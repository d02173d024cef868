/*
 * Turns the chat history, a TreeMap from dates to message lists, into the flat row list of a
 * RecyclerView, with a date row ahead of each group except the two special date groups.
 * rebuildItems walks the map in key order and records, for each row, its view type, its group
 * position and its position within the group. onBindViewHolder uses those positions to look the
 * message back up in the same map, so the map and the row list must always be rebuilt together.
 * Each message callback reloads the whole map from ChatRepository and redraws every row, while
 * animation rows start and stop with attachment and an avatar update for the identity row waits
 * until that row is on screen.
 */
package im.crisp.client.internal.ui.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.network.ChatEventDispatcher;
import im.crisp.client.internal.model.ChatMessage;
import im.crisp.client.internal.model.avatar.AvatarUpdate;
import im.crisp.client.internal.model.MessageSender;
import im.crisp.client.internal.model.content.AnimationMessageContent;
import im.crisp.client.internal.model.content.AudioMessageContent;
import im.crisp.client.internal.model.content.FieldMessageContent;
import im.crisp.client.internal.model.content.FileMessageContent;
import im.crisp.client.internal.model.content.PickerMessageContent;
import im.crisp.client.internal.model.content.TextContent;
import im.crisp.client.internal.data.ChatRepository;
import im.crisp.client.internal.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MessageListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Chat history keyed by date; the TreeMap's key order sets the group order, which the group
     * indexes stored in items depend on.
     */
    private TreeMap<Date, ArrayList<ChatMessage>> messagesByDate;
    /**
     * Flat rows in adapter order; its size must match countMessages, because getItemCount reports
     * that count and every position indexes into this list.
     */
    private ArrayList<ListItem> items;
    /**
     * Date of each group to its header item; groups without a visible row map to a header whose
     * item index is -1.
     */
    private TreeMap<Date, ListItem> dateIndex;
    /**
     * Message id to its row item, read by findIdentityPosition; a later message with the same id
     * replaces an earlier one.
     */
    private TreeMap<Long, ListItem> idIndex;
    /**
     * Animation holders created since the last detach from the RecyclerView, so their animations
     * can be started or stopped all at once.
     */
    private ArrayList<AnimationViewHolder> animationHolders = new ArrayList<>();
    /**
     * Identity holder while it is attached to the window, or null while it is off screen.
     */
    private IdentityViewHolder identityHolder;
    /**
     * Latest avatar update waiting for the identity row to attach; a newer call replaces an older
     * one.
     */
    private AvatarUpdate pendingAvatarUpdate;

    public MessageListAdapter(Context context, TreeMap<Date, ArrayList<ChatMessage>> messagesByDate) {
        this.context = context;
        this.messagesByDate = messagesByDate;
        // Rows are built from the passed map here, while later refreshes read the map from
        // ChatRepository instead.
        rebuildItems();
    }

    /**
     * Counts rows the same way rebuildItems adds them: one date row per group except the two
     * special dates, plus one row per message. For a normal date with 3 messages and a special
     * date with 1, the total is 1 + 3 + 1 = 5, matching the five items built.
     */
    private int countMessages() {
        int total = 0;
        for (Map.Entry<Date, ArrayList<ChatMessage>> dateGroup : this.messagesByDate.entrySet()) {
            if (dateGroup.getKey().compareTo(ViewUtils.SPECIAL_DATE_A) != 0 &&
                    dateGroup.getKey().compareTo(ViewUtils.SPECIAL_DATE_B) != 0) {
                total++;
            }
            total += dateGroup.getValue().size();
        }
        return total;
    }

    /**
     * Replaces the map with the repository's current one, rebuilds every row and tells the
     * RecyclerView that the whole data set changed, so no per-item change animations run.
     */
    private void reloadItems() {
        this.messagesByDate = ChatRepository.getInstance().getMessages();
        rebuildItems();
        notifyDataSetChanged();
    }

    /**
     * itemIndex counts adapter positions across all groups, groupIndex counts groups in map order,
     * and messageIndex restarts at 0 in each group. For a first date holding messages A and B, the
     * rows are the date (0), A (1) and B (2), and A is stored with group 0 and message index 0.
     */
    private void rebuildItems() {
        this.items = new ArrayList<>();
        this.dateIndex = new TreeMap<>();
        this.idIndex = new TreeMap<>();
        int itemIndex = 0;
        int groupIndex = 0;
        for (Map.Entry<Date, ArrayList<ChatMessage>> dateGroup : this.messagesByDate.entrySet()) {
            ListItem header;
            // The special date groups get no visible date row
            if (dateGroup.getKey().compareTo(ViewUtils.SPECIAL_DATE_A) != 0 &&
                    dateGroup.getKey().compareTo(ViewUtils.SPECIAL_DATE_B) != 0) {
                header = ListItem.ofDate(groupIndex, itemIndex++);
                this.items.add(header);
            } else {
                // Special groups still get an index entry, but its item index of -1 marks that
                // they have no row.
                header = ListItem.ofDate(groupIndex, -1);
            }
            this.dateIndex.put(dateGroup.getKey(), header);
            int messageIndex = 0;
            for (ChatMessage message : dateGroup.getValue()) {
                ListItem messageItem = ListItem.ofMessage(message, groupIndex, messageIndex++, itemIndex++);
                this.items.add(messageItem);
                this.idIndex.put(message.getId(), messageItem);
            }
            // Incremented for special groups too, so group indexes stay aligned with the key order
            // that onBindViewHolder reads from the map.
            groupIndex++;
        }
    }

    /**
     * Applies the update at once when the identity row is attached; otherwise it waits for
     * onViewAttachedToWindow.
     */
    public void setPendingAvatarUpdate(AvatarUpdate update) {
        if (this.identityHolder != null) {
            this.identityHolder.applyAvatarUpdate(update);
        } else {
            this.pendingAvatarUpdate = update;
        }
    }

    /**
     * Only failed, non-hidden messages react. Without a sender (the visitor's own messages), the
     * same id and content are resent. With a sender, the message is discarded.
     */
    private static void onMessageClicked(ChatMessage message, MessageSender sender, View itemView) {
        if (!message.isFailed() || message.isHidden()) {
            return;
        }

        if (sender == null) {
            ChatEventDispatcher.getInstance().resend(message.getId(), message.getContent());
        } else {
            ChatEventDispatcher.getInstance().discard(message);
        }
    }

    /**
     * Public entry point to the click handling, with the same rules as onMessageClicked.
     */
    public static void handleMessageClick(ChatMessage message, MessageSender sender, View itemView) {
        onMessageClicked(message, sender, itemView);
    }

    /**
     * Only image rows get this listener in onBindViewHolder, which is why the content can be cast
     * to FileMessageContent; returning true consumes the long press.
     */
    private static boolean onMessageLongClicked(ChatMessage message, View itemView) {
        FileMessageContent fileContent = (FileMessageContent) message.getContent();
        ChatEventDispatcher.getInstance().requestFileAction(fileContent);
        return true;
    }

    /**
     * Returns the adapter position of that message's row, or -1 when the message is not in the
     * list.
     */
    public int findIdentityPosition() {
        // -10002 is the id of the identity message
        ListItem identityItem = this.idIndex.get(-10002L);
        return identityItem != null ? ListItem.getItemIndex(identityItem) : -1;
    }

    @Override
    public int getItemCount() {
        // Must equal items.size(); see countMessages.
        return countMessages();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal serves as the view type, and onCreateViewHolder turns it back into a
        // ViewType with values()[type].
        return ListItem.getType(this.items.get(position)).ordinal();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Starts the holders already in animationHolders; after a detach that list stays empty
        // until new animation rows are created.
        setAnimationsActive(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageSender sender;

        if (holder instanceof DateViewHolder) {
            // groupIndex is the group's position in the map's key order, so indexing the key array
            // gives back the date of this row.
            Date date = (Date) this.messagesByDate.keySet().toArray()[ListItem.getGroupIndex(this.items.get(position))];
            ((DateViewHolder) holder).bind(date);
            return;
        }

        ListItem listItem = this.items.get(position);
        // Looks the message up by its group position and its position within the group, so the map
        // must be the same one the items were built from.
        ArrayList<ChatMessage> messages = (ArrayList<ChatMessage>) this.messagesByDate.entrySet().toArray(new Map.Entry[0])[ListItem.getGroupIndex(listItem)].getValue();
        ChatMessage message = messages.get(ListItem.getMessageIndex(listItem));

        MessageRowViewHolder rowHolder = (MessageRowViewHolder) holder;
        // Must run before setAvatarVisible, which reads the alignment that this call stores.
        rowHolder.setRightAligned(message.isOutgoing());
        // A message with a user gets that user's avatar, a system message gets the system sender,
        // and any other message gets no sender; the sender decides both the avatar and which
        // status indicators show.
        if (message.hasUser()) {
            sender = MessageSender.of(message.getUserId(), message.getUserAvatar());
        } else if (message.isSystem()) {
            sender = MessageSender.system();
        } else {
            sender = null;
        }

        if (sender != null) {
            rowHolder.bindAvatar(sender);
            // Messages with a sender show only the error state, never the read indicator.
            rowHolder.setStatus(message.isFailed(), message.isHidden());
        } else {
            // Messages without a sender show read, sent and failed state.
            rowHolder.applyStatusVisibility(message.isRead(), message.isSent(), message.isFailed(), message.isHidden());
        }

        rowHolder.setAvatarVisible(message.showAvatar());
        rowHolder.setGrouped(message.isGrouped());

        holder.itemView.setOnClickListener(new MessageClickListener(message, sender, 1));

        // Dispatch goes by holder class, which onCreateViewHolder picked from this item's view
        // type; each branch casts the content to the type that view type implies, so text rows
        // need TextContent and image and file rows need FileMessageContent.
        if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(((TextContent) message.getContent()).getText());
            ((TextViewHolder) holder).bind(this.context, message.getTime());
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).bind((AudioMessageContent) message.getContent());
        } else if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bind(((FileMessageContent) message.getContent()).getUrl());
            // Long-press handling is set only on image rows.
            holder.itemView.setOnLongClickListener(view -> onMessageLongClicked(message, view));
        } else if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind(this.context, (FileMessageContent) message.getContent());
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).bind((AnimationMessageContent) message.getContent());
        } else if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).start();
        } else if (holder instanceof FieldViewHolder) {
            ((FieldViewHolder) holder).bind(
                    (FieldMessageContent) message.getContent(),
                    message.getId()
            );
        } else if (holder instanceof PickerViewHolder) {
            ((PickerViewHolder) holder).bind(
                    (PickerMessageContent) message.getContent(),
                    message.getId()
            );
        } else if (holder instanceof IdentityViewHolder) {
            ((IdentityViewHolder) holder)
                    .bind((PickerMessageContent) message.getContent(), message.getId());
        }
    }

    /**
     * Synchronized like onDetachedFromRecyclerView, because both touch animationHolders.
     */
    @NonNull
    @Override
    public synchronized RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Every type except DATE inflates the shared row layout and swaps its ViewStub placeholder
        // for the content layout of that type.
        ViewType viewType = ViewType.values()[type];
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater;
        View rowView;

        switch (viewType) {
            case DATE:
                rowView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_date, parent, false);
                holder = new DateViewHolder(rowView);
                break;

            case MESSAGE_AUDIO:
                inflater = LayoutInflater.from(parent.getContext());
                rowView = inflater.inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub audioStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                audioStub.setLayoutResource(R.layout.crisp_message_content_audio);

                audioStub.inflate();
                holder = new AudioViewHolder(rowView);
                break;

            case MESSAGE_IMAGE:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub imageStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                // Layout params must be set on the stub before inflate, because the inflated view
                // takes over the stub's params; image content gets its fixed size and margins from
                // ImageViewHolder.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ImageViewHolder.width, ImageViewHolder.height);
                imageParams.setMargins(
                        ImageViewHolder.horizontalMargin,
                        ImageViewHolder.verticalMargin,
                        ImageViewHolder.horizontalMargin,
                        ImageViewHolder.verticalMargin
                );
                imageStub.setLayoutParams(imageParams);
                imageStub.setLayoutResource(R.layout.crisp_message_content_image);

                imageStub.inflate();
                holder = new ImageViewHolder(this.context, rowView);
                break;

            case MESSAGE_FILE:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub fileStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                fileStub.setLayoutResource(R.layout.crisp_message_content_file);

                fileStub.inflate();
                holder = new FileViewHolder(rowView);
                break;

            case MESSAGE_ANIMATION:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub animationStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                // Same approach as for images, but the size wraps the animation and only the
                // margins are fixed.
                LinearLayout.LayoutParams animParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                animParams.setMargins(
                        AnimationViewHolder.horizontalMargin,
                        AnimationViewHolder.verticalMargin,
                        AnimationViewHolder.horizontalMargin,
                        AnimationViewHolder.verticalMargin
                );
                animationStub.setLayoutParams(animParams);
                animationStub.setLayoutResource(R.layout.crisp_message_content_animation);

                animationStub.inflate();
                holder = new AnimationViewHolder(rowView);
                // Recorded so that attaching or detaching the whole RecyclerView can start or stop
                // every animation row.
                animationHolders.add((AnimationViewHolder) holder);
                break;

            case MESSAGE_TEXT:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub textStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                textStub.setLayoutResource(R.layout.crisp_message_content_text);

                textStub.inflate();
                holder = new TextViewHolder(this.context, rowView);
                break;

            case MESSAGE_TYPING:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub typingStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                typingStub.setLayoutResource(R.layout.crisp_message_content_typing);

                typingStub.inflate();
                holder = new TypingViewHolder(rowView);
                break;

            case MESSAGE_FIELD:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub fieldStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                // Field content spans the full row width, set before inflate so the inflated
                // layout takes it over.
                fieldStub.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                fieldStub.setLayoutResource(R.layout.crisp_message_content_field);

                fieldStub.inflate();
                holder = new FieldViewHolder(rowView);
                break;

            case MESSAGE_PICKER:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub pickerStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                pickerStub.setLayoutResource(R.layout.crisp_message_content_picker);

                pickerStub.inflate();
                holder = new PickerViewHolder(rowView);
                break;

            case MESSAGE_IDENTITY:
                rowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.crisp_row_message_content, parent, false);

                ViewStub identityStub = rowView.findViewById(R.id.crisp_message_content_placeholder);
                identityStub.setLayoutResource(R.layout.crisp_message_content_identity);

                identityStub.inflate();
                holder = new IdentityViewHolder(rowView);
                break;
        }

        return holder;
    }

    /**
     * Stops every recorded animation and then drops the list, so later bulk starts only reach
     * holders created after this point, while other rows restart one by one in
     * onViewAttachedToWindow.
     */
    @Override
    public synchronized void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        setAnimationsActive(false);
        this.animationHolders = new ArrayList<>();
    }

    private void setAnimationsActive(boolean active) {
        for (AnimationViewHolder holder : this.animationHolders) {
            if (active) {
                holder.start();
            } else {
                holder.stop();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // When the identity row appears, any waiting avatar update is applied once and then
        // cleared.
        if (holder instanceof IdentityViewHolder) {
            this.identityHolder = (IdentityViewHolder) holder;
            if (this.pendingAvatarUpdate != null) {
                this.identityHolder.applyAvatarUpdate(this.pendingAvatarUpdate);
                this.pendingAvatarUpdate = null;
            }
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).start();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof IdentityViewHolder) {
            // Cleared so that setPendingAvatarUpdate queues updates while the row is off screen.
            this.identityHolder = null;
        } else if (holder instanceof AnimationViewHolder) {
            ((AnimationViewHolder) holder).stop();
        }
    }

    /**
     * Each change callback ignores its argument and reloads the full history, and the same holds
     * for the five callbacks below.
     */
    public final void onMessageAdded(ChatMessage message) {
        reloadItems();
    }

    public final void onMessageRead(ChatMessage message) {
        reloadItems();
    }

    public final void onMessageUpdated(ChatMessage message) {
        reloadItems();
    }

    public final void onMessagesLoaded(List<Long> ids) {
        reloadItems();
    }

    public final void onMessageSent(@NonNull ChatMessage message) {
        reloadItems();
    }

    public final void onMessageDeleted(ChatMessage message) {
        reloadItems();
    }

    /**
     * The order of the constants fixes the ordinals used as RecyclerView view types.
     */
    public enum ViewType { DATE, MESSAGE_ANIMATION, MESSAGE_AUDIO, MESSAGE_FIELD, MESSAGE_FILE, MESSAGE_IDENTITY, MESSAGE_IMAGE, MESSAGE_PICKER, MESSAGE_TEXT, MESSAGE_TYPING;
        /**
         * FILE splits into image or file rows by the content's image flag, PICKER splits into the
         * identity row or a plain picker by message id, and every other message type splits into
         * the typing row or a text row by message id.
         */
        private static ViewType fromMessage(ChatMessage message) {
            switch (message.getType()) {
                case ANIMATION:
                    return MESSAGE_ANIMATION;
                case FILE:
                    if (((FileMessageContent) message.getContent()).isImage()) {
                        return MESSAGE_IMAGE;
                    }
                    return MESSAGE_FILE;
                case AUDIO:
                    return MESSAGE_AUDIO;
                case FIELD:
                    return MESSAGE_FIELD;
                case PICKER:
                    // -10002 is the id of the identity message
                    if (message.getId() == -10002L) {
                        return MESSAGE_IDENTITY;
                    }
                    return MESSAGE_PICKER;
                default:
                    // -10003 is the id of the typing indicator message
                    if (message.getId() == -10003L) {
                        return MESSAGE_TYPING;
                    }
                    return MESSAGE_TEXT;
            }
        }
    }

    /**
     * Immutable position record for one row: its view type, its group's position in the date map,
     * its position within that group, and its adapter position.
     */
    public static final class ListItem {
        private final ViewType type;
        private final int groupIndex;
        private final int itemIndex;
        private final int messageIndex;

        /**
         * Argument order is type, group index, message index, item index, and both factories pass
         * them in that order.
         */
        private ListItem(ViewType type, int groupIndex, int messageIndex, int itemIndex) {
            this.type = type;
            this.groupIndex = groupIndex;
            this.messageIndex = messageIndex;
            this.itemIndex = itemIndex;
        }

        public static int getGroupIndex(@NonNull ListItem item) {
            return item.groupIndex;
        }

        public static ListItem ofDate(int groupIndex, int itemIndex) {
            return createDate(groupIndex, itemIndex);
        }

        public static ListItem ofMessage(ChatMessage message, int groupIndex, int messageIndex, int itemIndex) {
            return createMessage(message, groupIndex, messageIndex, itemIndex);
        }

        public static int getMessageIndex(@NonNull ListItem item) {
            return item.messageIndex;
        }

        @NonNull
        private static ListItem createMessage(@Nullable ChatMessage message, int groupIndex, int messageIndex, int itemIndex) {
            return new ListItem(ViewType.fromMessage(message), groupIndex, messageIndex, itemIndex);
        }

        @NonNull
        private static ListItem createDate(int groupIndex, int itemIndex) {
            // Date rows carry -1 as their message index because they stand for no message.
            return new ListItem(ViewType.DATE, groupIndex, -1, itemIndex);
        }

        @NonNull
        public static ViewType getType(@NonNull ListItem item) {
            return item.type;
        }

        public static int getItemIndex(@NonNull ListItem item) {
            return item.itemIndex;
        }
    }
}
