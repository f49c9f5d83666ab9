package com.belviren.idphoto.core.model;

/**
 * A product of the older versions: a photo or print product with its prices, or a receipt type
 * (its config in extra). detail holds what an order item of it carries, such as the photos to print.
 */
public class Product extends ChoiceItem {
    public int type;
    public String name;
    /** Price of each copy of a photo: the n-th copy costs prices[n - 1], the last for the rest. */
    public float[] prices;
    public Object extra;
    public Object detail;
    public PriceInfo price;
    public String description;
    public String description2;

    public void copyFrom(Product p) {
        id = p.id;
        text = p.text;
        type = p.type;
        name = p.name;
        prices = p.prices;
        extra = p.extra;
        detail = p.detail;
        price = p.price;
        description = p.description;
        description2 = p.description2;
    }

    @Override
    public String toString() {
        return name;
    }
}
