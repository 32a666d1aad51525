// Stand-in for a Play services measurement handler, held by a kind 7 BillingEventLogger.
package app.measurement.service;

public class l4_2 {
}
