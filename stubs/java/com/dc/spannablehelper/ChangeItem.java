// Stand-in for the spannablehelper library (not served): one piece of text to mark.
package com.dc.spannablehelper;

public class ChangeItem {

    public enum Type {COLOR}

    final String text;
    final Type type;
    final int color;
    final boolean onlyFirst;
    final boolean bold;

    /**
     * @param onlyFirst true marks only the first place the text occurs, false every place
     * @param bold      also sets the marked text in bold
     */
    public ChangeItem(String text, Type type, int color, boolean onlyFirst, boolean bold) {
        this.text = text;
        this.type = type;
        this.color = color;
        this.onlyFirst = onlyFirst;
        this.bold = bold;
    }
}
