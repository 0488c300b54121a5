package net.melsalix.chores;

//apply to callback interface to comunicate between fragments
public interface DialogClickListener {
    /**
     * Carries no data; the implementer decides what the confirmed action does.
     */
    void onYesClick();
}
