/*
 * Stand-in for the billing client's purchase record: the purchase as the store reported it.
 */
package billing;

public class PurchaseDetails {
    public final String detailsText;

    public PurchaseDetails(String detailsText) {
        this.detailsText = detailsText;
    }
}
