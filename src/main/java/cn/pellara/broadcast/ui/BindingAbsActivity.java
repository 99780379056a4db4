/*
 * Inflates the subclass's view binding by reflection and makes its root the activity's content, so
 * subclasses get a ready binding field instead of a layout id.
 */
package cn.pellara.broadcast.ui;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.talrolix.commonlib.base.AbsActivity;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BindingAbsActivity<T extends ViewBinding> extends AbsActivity {
    protected T binding;

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void setContentView() {
        Type superClass = getClass().getGenericSuperclass();
        // Works only when the subclass directly extends this class with a concrete binding type;
        // otherwise this cast fails outside the try.
        Class<T> cls = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
        try {
            Method method = cls.getMethod("inflate", LayoutInflater.class);
            binding = (T) method.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
