package galmerix.glittereffect.TextDemo;

/** Callback the editor uses to take the current sticker out of edit mode (hide its border). */
public interface OnTouch {
    /**
     * There is no argument, so the implementer must know which sticker is current.
     */
    void removeBorder();
}
