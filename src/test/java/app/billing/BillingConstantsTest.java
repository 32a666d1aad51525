package app.billing;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import q5.f4_2;

public class BillingConstantsTest {
    @Test
    public void broadcastActionsMapEachActionToItsType() {
        Map<Object, Object> actions = BillingConstants.broadcastActions;
        String prefix = "com.android.vending.billing.";
        assertEquals(Arrays.asList(prefix + "PURCHASES_UPDATED", prefix + "LOCAL_BROADCAST_PURCHASES_UPDATED",
                prefix + "ALTERNATIVE_BILLING"), new ArrayList<>(actions.keySet()));
        assertEquals(Arrays.asList(f4_2.values()), new ArrayList<>(actions.values()));
        assertEquals(f4_2.ALTERNATIVE_BILLING_ACTION, actions.get(prefix + "ALTERNATIVE_BILLING"));
        assertThrows(UnsupportedOperationException.class, () -> actions.put("x", f4_2.PURCHASES_UPDATED_ACTION));
    }
}
