// Stand-in for Nachos (Hootsuite chip text field, not served by any registry here): one chip of a NachoTextView.
package com.hootsuite.nachos.chip;

public class Chip {
    private final CharSequence text;

    public Chip(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }
}
