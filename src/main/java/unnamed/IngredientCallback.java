/*
 * A Runnable whose run does nothing, so calling it has no effect.
 */
package unnamed;

/**
 * Runs after an ingredient chip is toggled. Ingredients are optional, so a change has no error to
 * clear.
 */
public final class IngredientCallback implements Runnable {
    @Override
    public final void run() {
    }
}
