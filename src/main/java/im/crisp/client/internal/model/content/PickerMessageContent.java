/*
 * Content of a picker message: an id, a question and its options, each with a value, a label and a
 * selected flag. The flag is private to the option, but the enclosing class can reach it, so
 * select is the only place that changes it.
 */
package im.crisp.client.internal.model.content;

import java.util.ArrayList;
import java.util.List;

/**
 * A question with options; the visitor picks one.
 */
public final class PickerMessageContent extends MessageContent {
    private String id;
    private String text;
    private List<PickerOption> choices = new ArrayList<>();

    /** One option of the picker. */
    public static final class PickerOption {
        private String value;
        private String label;
        private boolean selected;

        public PickerOption(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public PickerMessageContent(String id, String text, List<PickerOption> choices) {
        this.id = id;
        this.text = text;
        this.choices = choices;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public List<PickerOption> getOptions() {
        return choices;
    }

    /**
     * Compares by identity: sets the flag on the given option and clears it on all others, so at
     * most one is selected. An option not in the list, or null, clears every flag.
     */
    public void select(PickerOption option) {
        for (PickerOption choice : choices) {
            choice.selected = choice == option;
        }
    }
}
