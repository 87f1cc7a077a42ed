package unnamed;

/**
 * Called back by an AnimationSequence when it has played to its end.
 */
public interface Scene {
    void onAnimationEnd();
}
