/*
 * Callback interface that reports a clicked item by its integer position.
 */
package torteria.interfaces;

public interface MoreClick {
    void onItemClick(int position);
}
