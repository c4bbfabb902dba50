/*
 * Concrete binding for the purchase screen. It declares three included layouts, one benefits
 * layout and two copies of a pack layout, plus seven views found by ID, across thirteen slots that
 * mapBindings fills. The private constructor casts every slot for PurchaseBaseBinding, clears tags
 * on the three layout views, links each included binding to this one with setContainedBinding and
 * then invalidates. After that, invalidateAll, hasPendingBindings and executeBindings each act on
 * this binding first and then on the three included ones in the same order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.IdRes;
import app.res.ResourceIds;

public class PurchaseBinding extends PurchaseBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized to 13, the same slot count passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 hosts one included benefits layout, whose binding goes into slot 3.
        includes.setIncludes(
                1,
                new String[]{"item_inapp_benefits"},
                new int[]{3},
                new int[]{IdRes.itemInappBenefits});

        // The view in slot 2 hosts the same pack layout twice. Their bindings land in slots 4 and
        // 5 and are told apart only by slot index, since both share one layout name and one ID.
        includes.setIncludes(
                2,
                new String[]{"item_purchase_pack", "item_purchase_pack"},
                new int[]{4, 5},
                new int[]{IdRes.itemPurchasePack, IdRes.itemPurchasePack});

        // Slots 6 to 12 are found by view ID. Slots 0, 1 and 2 are not listed here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.purchaseSlider, 6);
        viewsWithIds.put(ResourceIds.purchaseImage, 7);
        viewsWithIds.put(ResourceIds.purchaseNoteText, 8);
        viewsWithIds.put(ResourceIds.purchaseSubtitle, 9);
        viewsWithIds.put(ResourceIds.purchaseDiscountText, 10);
        viewsWithIds.put(ResourceIds.purchasePriceText, 11);
        viewsWithIds.put(ResourceIds.purchaseLabel, 12);
    }

    /**
     * Starts at -1, with all bits set, so the binding reports pending work until the first bind
     * clears it.
     */
    private long dirtyFlags = -1L;

    public PurchaseBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private PurchaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // localFieldCount is 3 here, not 0 as in the simpler bindings. Slot 2 becomes container
        // and slot 1 becomes footer. So container is the host of the two pack includes, and footer
        // hosts the benefits include.
        super(bindingComponent, root, 3, (android.widget.ImageView) bindings[7],
                (android.widget.TextView) bindings[12], (android.widget.LinearLayout) bindings[2],
                (android.widget.TextView) bindings[9], (android.widget.LinearLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (LottieTripleBinding) bindings[3], (CounterBindingBase) bindings[4],
                (CounterBindingBase) bindings[5],
                (com.denzcoskun.imageslider.ImageSlider) bindings[6],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[8]);
        this.container.setTag(null);
        this.footer.setTag(null);
        this.content.setTag(null);
        // Links the included bindings to this one before invalidateAll, so the invalidation that
        // follows reaches bindings that already have this one as their container.
        setContainedBinding(this.includedBenefits);
        setContainedBinding(this.includedPackOne);
        setContainedBinding(this.includedPackTwo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The own flag is cleared under the lock before the included bindings run. An
        // invalidateAll that arrives during their work therefore sets the flag again and is not
        // lost.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs pending work on each included binding in turn: benefits first, then pack one, then
        // pack two.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedBenefits);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedPackOne);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedPackTwo);
    }

    /**
     * Returns true as soon as one source has pending work: first this binding's own flag, then
     * each included binding in order. The lock covers only this binding's flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedBenefits.hasPendingBindings()) {
            return true;
        }
        if (this.includedPackOne.hasPendingBindings()) {
            return true;
        }
        if (this.includedPackTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is 1 << 3, the bit just above the three local fields passed to the super
            // constructor.
            dirtyFlags = 8L;
        }
        // Invalidation cascades to each included binding before the rebind of this one is
        // requested.
        this.includedBenefits.invalidateAll();
        this.includedPackOne.invalidateAll();
        this.includedPackTwo.invalidateAll();
        requestRebind();
    }

}
