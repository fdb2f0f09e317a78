// Stand-in for Nachos (Hootsuite chip text field, not served by any registry here): a multi-autocomplete text field
// whose chips are its comma separated entries. Typing a chip terminator (or picking a suggestion) ends the current chip.
package com.hootsuite.nachos;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.hootsuite.nachos.chip.Chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NachoTextView extends AppCompatMultiAutoCompleteTextView {
    private static final String SEPARATOR = ", ";

    private final Map<Character, Integer> chipTerminators = new HashMap<>();
    private boolean editing;
    private int changeStart;
    private int changeEnd;

    public NachoTextView(Context context) {
        super(context);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NachoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTokenizer(new CommaTokenizer());
        addTextChangedListener(new TerminatorWatcher());
    }

    /**
     * The behavior value is stored but never read: in this stub every terminator only ends the
     * chip before it, unlike Nachos, where the behavior chooses whether a terminator chipifies all
     * the text, the current token, or the text up to the terminator.
     */
    public void addChipTerminator(char character, int behavior) {
        chipTerminators.put(character, behavior);
    }

    public void setText(List<String> chipValues) {
        editing = true;
        setText(chipValues == null || chipValues.isEmpty() ? "" : TextUtils.join(SEPARATOR, chipValues) + SEPARATOR);
        editing = false;
    }

    public List<Chip> getAllChips() {
        List<Chip> chips = new ArrayList<>();
        for (String value : getText().toString().split(",")) {
            String trimmed = value.trim();
            if (!trimmed.isEmpty()) chips.add(new Chip(trimmed));
        }
        return chips;
    }

    /** Turns a typed terminator into the separator that ends the chip before it. */
    private class TerminatorWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changeStart = start;
            changeEnd = start + count;
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (editing || chipTerminators.isEmpty()) return;
            editing = true;
            for (int i = Math.min(changeEnd, text.length()) - 1; i >= changeStart; i--) {
                char c = text.charAt(i);
                if (!chipTerminators.containsKey(c)) continue;
                if (c == ' ' && i > 0 && text.charAt(i - 1) == ',') continue;
                String before = text.subSequence(0, i).toString().trim();
                if (before.isEmpty() || before.endsWith(",")) {
                    text.delete(i, i + 1);
                } else {
                    text.replace(i, i + 1, SEPARATOR);
                }
            }
            editing = false;
        }
    }
}
