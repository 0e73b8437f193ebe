// Stand-in for the outside com.jgoodies.validation library: only the members this project calls.
package com.jgoodies.validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of validation messages.
 */
public class ValidationResult {

    private final List<ValidationMessage> messages = new ArrayList<>();

    public ValidationResult() {
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    public int size() {
        return messages.size();
    }

    public boolean hasErrors() {
        return !getErrors().isEmpty();
    }

    public boolean hasWarnings() {
        return !getWarnings().isEmpty();
    }

    public List<ValidationMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public List<ValidationMessage> getErrors() {
        return messages.stream().filter(m -> m.severity() == Severity.ERROR).toList();
    }

    public List<ValidationMessage> getWarnings() {
        return messages.stream().filter(m -> m.severity() == Severity.WARNING).toList();
    }

    public void addAll(List<ValidationMessage> newMessages) {
        messages.addAll(newMessages);
    }

    /**
     * A null text is stored here as given, unlike JGoodies ValidationResult, which rejects a null
     * text with a NullPointerException.
     */
    public void addError(String text) {
        messages.add(new SimpleMessage(text, Severity.ERROR));
    }

    public void addWarning(String text) {
        messages.add(new SimpleMessage(text, Severity.WARNING));
    }

    private record SimpleMessage(String formattedText, Severity severity) implements ValidationMessage {
    }
}
