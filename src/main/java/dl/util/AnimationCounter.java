package dl.util;

// A counter shared between an animation and its listener.
public final class AnimationCounter {
    public int count;
}
