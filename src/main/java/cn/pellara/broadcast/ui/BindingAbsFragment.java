/*
 * Gives fragments the same reflective binding setup: onCreateView reads the binding class from the
 * subclass's generic type argument, calls its static inflate(LayoutInflater) and returns the root
 * as the fragment's view.
 */
package cn.pellara.broadcast.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrolix.commonlib.base.BaseFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BindingAbsFragment<T extends ViewBinding> extends BaseFragment {
    protected T binding;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Type superClass = getClass().getGenericSuperclass();
        Class<T> cls = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
        try {
            Method method = cls.getMethod("inflate", LayoutInflater.class);
            binding = (T) method.invoke(null, getLayoutInflater());
            return binding.getRoot();
        } catch (Exception e) {
            e.printStackTrace();
            // If reflection fails, binding is never assigned and the base class's view is used, so
            // subclass code cannot count on binding being set.
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }
}
