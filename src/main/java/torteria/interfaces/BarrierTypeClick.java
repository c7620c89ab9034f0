/*
 * Callback interface that reports a clicked barrier-type item by its integer position.
 */
package torteria.interfaces;

public interface BarrierTypeClick {
    void onItemClick(int position);
}
