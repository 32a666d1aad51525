// Stand-in for Play Billing's product details listener.
package app.billing;

import java.util.List;

public interface ProductListingListener {
    void onProductDetailsResponse(List productDetailsList);
}
