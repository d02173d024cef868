package im.crisp.client.internal.model;

/**
 * Enums of the conversation's state.
 */
public final class MessageEnums {
    private MessageEnums() {
    }

    public static final class ConversationFlags {
        private ConversationFlags() {
        }

        /** Whether the visitor may still play the game a message offers. */
        public enum GameState {
            POSSIBLE, ALREADY_PLAYED_OR_DECLINED
        }

        /** What the chat still needs to know of the visitor. */
        public enum IdentityType {
            UNDECIDED, PROVIDED_OR_NOT_REQUIRED, EMAIL, PHONE
        }
    }
}
