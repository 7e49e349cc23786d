package app.mobile.client.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import my.com.britera.model.User;

/**
 * What the app's bindings share: they hold no observable fields, and a setter binds at once.
 */
public abstract class BaseBinding extends ViewDataBinding {
    protected BaseBinding(View root) {
        super((DataBindingComponent) null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Name, then position, company and office by the user's default texts, then the photo.
     */
    static void bindUser(User user, TextView name, TextView position, TextView company, TextView office, ImageView photo) {
        if (user == null) {
            return;
        }
        name.setText(user.getName());
        position.setText(user.getDefaultPosition());
        company.setText(user.getDefaultCompany());
        office.setText(user.getDefaultOffice());
        Glide.with(photo).load(user.getProfileImageUrl()).into(photo);
    }
}
