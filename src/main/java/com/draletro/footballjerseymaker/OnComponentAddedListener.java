/*
 * Callback for reporting selected text and added items to a listener.
 */
package com.draletro.footballjerseymaker;

public interface OnComponentAddedListener {
    void onTextSelected(String txt, Boolean isNew);

    void onAnyItemAdded(int position, int resUrlOrColor);
}
