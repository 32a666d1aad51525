// Stand-in for an Ads component held by a kind 1 BillingEventLogger; it reports readiness.
package g5;

import ads.Readiness;

public interface je0 extends Readiness {
}
