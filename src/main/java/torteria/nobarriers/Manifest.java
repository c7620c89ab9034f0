/*
 * Holds permission name strings as constants, so code can use them without repeating the literals.
 */
package torteria.nobarriers;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "torteria.nobarriers.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.example.permission.MAPS_RECEIVE";
    }
}
