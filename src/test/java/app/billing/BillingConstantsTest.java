/*
 * Checks that BillingConstants.broadcastActions maps the three billing broadcast actions, in
 * insertion order, to the BroadcastActionType constants in declaration order, and that the map
 * rejects changes.
 */
package app.billing;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import billingutil.BroadcastActionType;

public class BillingConstantsTest {
    @Test
    public void broadcastActionsMapEachActionToItsType() {
        Map<Object, Object> actions = BillingConstants.broadcastActions;
        String prefix = "com.android.vending.billing.";
        // Comparing key lists and value lists pins the iteration order, so the map must keep the
        // order in which its entries were added.
        assertEquals(Arrays.asList(prefix + "PURCHASES_UPDATED", prefix + "LOCAL_BROADCAST_PURCHASES_UPDATED",
                prefix + "ALTERNATIVE_BILLING"), new ArrayList<>(actions.keySet()));
        assertEquals(Arrays.asList(BroadcastActionType.values()), new ArrayList<>(actions.values()));
        assertEquals(BroadcastActionType.ALTERNATIVE_BILLING_ACTION, actions.get(prefix + "ALTERNATIVE_BILLING"));
        assertThrows(UnsupportedOperationException.class, () -> actions.put("x", BroadcastActionType.PURCHASES_UPDATED_ACTION));
    }
}
