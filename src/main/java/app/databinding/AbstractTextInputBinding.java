/*
 * Holds the two views of a Material text input, the edit field and its TextInputLayout, as final
 * fields that a subclass fills once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractTextInputBinding extends ViewDataBinding
{

    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;

    protected AbstractTextInputBinding(
        final Object bindingComponent
        , final View root
        , final int localFieldCount
        , final TextInputEditText inputField
        , final TextInputLayout inputLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

}
