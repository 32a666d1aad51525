// Stand-in for an Ads component held by a kind 1 BillingEventLogger; it reports readiness.
package g5;

import v3.h1_2;

public interface je0 extends h1_2 {
}
