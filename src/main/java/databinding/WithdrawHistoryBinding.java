package databinding;

// Views of layout/withdraw_history.xml, found by the adapter that builds it.

public final class WithdrawHistoryBinding {
    public WithdrawHistoryBinding() {
    }
}
