// Stand-in for Play Billing's product details query.
package app.billing;

import java.util.List;

public class ProductQuery {
    public final List products;

    public ProductQuery(Builder builder) {
        this.products = builder.productList;
    }

    public static class Builder {
        List productList;

        public void setProductList(List productList) {
            this.productList = productList;
        }
    }

    public static class Product {
        public final String productId;
        public final String productType;

        Product(Builder builder) {
            this.productId = builder.productId;
            this.productType = builder.productType;
        }

        public static class Builder {
            public String productId;
            public String productType;

            /**
             * A null id or type passes unchecked here; Play Billing's Product builder throws when
             * either is missing.
             */
            public Product build() {
                return new Product(this);
            }
        }
    }
}
