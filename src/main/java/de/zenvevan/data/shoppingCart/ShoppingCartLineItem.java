/*
 * Mutable, serializable holder for one line of a cart order. The product id is set at
 * construction, and the name, quantity, comment and total are filled in later through setters.
 */
package de.zenvevan.data.shoppingCart;

import java.io.Serializable;

/**
 * One product line of a shopping cart order.
 */
public class ShoppingCartLineItem implements Serializable {

    private Long productId;
    private String name;
    /**
     * This is a primitive int, so a quantity that was never set reads as 0 rather than null.
     */
    private int quantity;
    private String comment;
    /**
     * The total is kept as text, so it is stored as given and is not computed from the quantity.
     */
    private String total;

    public ShoppingCartLineItem(Long productId) {
        this.productId = productId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
