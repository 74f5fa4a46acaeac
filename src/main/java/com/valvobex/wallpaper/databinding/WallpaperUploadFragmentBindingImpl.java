/*
 * Keeps the upload form and a WallpaperUploadViewModel in sync in both directions. executeBindings
 * copies the designer and title LiveData into the two EditTexts and enables the button from
 * titleValid and designerValid. It registers each LiveData under local field ids 0 to 3, so that a
 * change returns through onFieldChange, sets its dirty bit and schedules another pass. Typing
 * flows back through two InverseBindingListeners installed as text watchers, which write each edit
 * into the matching MutableLiveData. Button clicks reach _internalCallbackOnClick, which calls
 * upload on the current model.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvobex.wallpaper.R;

public class WallpaperUploadFragmentBindingImpl extends WallpaperUploadFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bindings are looked up by id; slots 1 to 5 are located by tag and
        // slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.fakeStatusBar, 6);
        sViewsWithIds.put(R.id.fakeToolbar, 7);
        sViewsWithIds.put(R.id.imageView, 8);
    }
    @Nullable
    public final com.valvobex.wallpaper.generated.callback.OnClickListener mCallback26;
    // Inverse Binding Event Handlers
    public InverseBindingListener designerETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Installed on designerET as its text watcher during the first bind, so each edit is
        // pushed into viewModel.designer.
        @Override
        public void onChange() {
            // Inverse of viewModel.designer.getValue()
            //         is viewModel.designer.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(designerET);
            // localize variables for thread safety
            // viewModel.designer
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDesigner = null;
            // viewModel.designer != null
            boolean viewModelDesignerJavaLangObjectNull = false;
            // mViewModel is read when the text changes, so edits made before a model is set, or
            // while getDesigner returns null, are dropped rather than stored.
            com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDesigner = viewModel.getDesigner();

                viewModelDesignerJavaLangObjectNull = (viewModelDesigner) != (null);
                if (viewModelDesignerJavaLangObjectNull) {




                    // Setting the LiveData notifies the registered observer, which marks flag 0x1
                    // and rebinds designerET; TextViewBindingAdapter.setText leaves the field
                    // untouched when its text already matches, so the edit does not loop back.
                    viewModelDesigner.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Mirror of the designer listener for titleET and viewModel.title, with flag 0x2 marked on the
     * way back.
     */
    public InverseBindingListener titleETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            //         is viewModel.title.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleET);
            // localize variables for thread safety
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;
            com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public WallpaperUploadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 5 hold the bound views and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private WallpaperUploadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four LiveData ids used with updateLiveDataRegistration
        // and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.valvobex.view.FakeStatusBarView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            );
        this.designerET.setTag(null);
        this.designerTV.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleET.setTag(null);
        this.titleTV.setTag(null);
        this.uploadBtn.setTag(null);
        setRootTag(root);
        // The only click listener; its id 1 is never checked, since _internalCallbackOnClick
        // serves just this button.
        mCallback26 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x20 alone forces a full refresh: the masks 0x31, 0x32, 0x3c and 0x3f in
                // executeBindings all include it, and the one-time branch for watchers, labels and
                // the click listener tests it directly.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3, the one setViewModel passes to notifyPropertyChanged, is accepted; other ids
        // return false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x10 is in the 0x31, 0x32 and 0x3c masks, so a new model re-reads all four
            // LiveData and moves the observers to the new instances.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id matches the slot used in updateLiveDataRegistration; returning true tells the
        // base class to schedule a rebind for the bit just set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDesigner((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDesignerValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDesigner(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDesigner, int fieldId) {
        // Only fieldId 0, the whole-value change reported for LiveData, counts; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDesignerValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDesignerValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTitleValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so bits set by a change during this pass
        // start another pass; bits 0x40 and 0x80 are only ever added to this local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelDesigner = null;
        MutableLiveData<String> viewModelTitle = null;
        LiveData<Boolean> viewModelDesignerValid = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValidGetValue = false;
        LiveData<Boolean> viewModelTitleValid = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDesignerValidGetValue = false;
        java.lang.String viewModelTitleGetValue1 = null;
        java.lang.String viewModelDesignerGetValue1 = null;

        // The outer test skips all reads when none of the six stored flags is set; 0x3f is flags 0
        // through 5.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.designer
                if (viewModel != null) {
                    viewModelDesigner = viewModel.getDesigner();
                }
                // Registration runs even when viewModelDesigner is null, which drops the observer
                // from a LiveData that is no longer current.
                updateLiveDataRegistration(0, viewModelDesigner);
                // read viewModel.designer.getValue()
                if (viewModelDesigner != null) {
                    viewModelDesignerGetValue1 = viewModelDesigner.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.title
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle);
                // read viewModel.title.getValue()
                if (viewModelTitle != null) {
                    viewModelTitleGetValue1 = viewModelTitle.getValue();
                }
            }
            // A change to designerValid, titleValid or the model, or a full refresh, re-reads
            // titleValid, because titleValid decides whether designerValid is read at all.
            if ((dirtyFlags & 0x3cL) != 0) {
                // read viewModel.titleValid
                if (viewModel != null) {
                    viewModelTitleValid = viewModel.getTitleValid();
                }
                // The unboxing below maps a null LiveData or a null value to false, which leaves
                // the button disabled.
                updateLiveDataRegistration(3, viewModelTitleValid);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.titleValid.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValidGetValue = ViewDataBinding.safeUnbox(viewModelTitleValid != null ? viewModelTitleValid.getValue() : null);
                // designerValid is only read while titleValid is true
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValidGetValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Reached only with titleValid true. Example: titleValid true and designerValid false sets
        // 0x80, reads false here and disables uploadBtn; titleValid false sets 0x40, skips
        // designerValid, leaves its registration as it was and disables the button.
        if ((dirtyFlags & 0x80L) != 0) {
            // read viewModel.designerValid
            if (viewModel != null) {
                viewModelDesignerValid = viewModel.getDesignerValid();
            }
            updateLiveDataRegistration(2, viewModelDesignerValid);
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.designerValid.getValue())
            androidxDatabindingViewDataBindingSafeUnboxViewModelDesignerValidGetValue = ViewDataBinding.safeUnbox(viewModelDesignerValid != null ? viewModelDesignerValid.getValue() : null);
        }
        // upload is enabled only when both the title and the designer are valid
        boolean uploadBtnEnabled = androidxDatabindingViewDataBindingSafeUnboxViewModelTitleValidGetValue
                && androidxDatabindingViewDataBindingSafeUnboxViewModelDesignerValidGetValue;

        // Runs for a designer change, a new model or a full refresh, writing the current value
        // (null when the model or LiveData is absent) into designerET.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerET, viewModelDesignerGetValue1);
        }
        // One-time setup after invalidateAll: text watchers feed the inverse listeners, labels are
        // built by formatting input_label with the designer or title string, and the click
        // listener is attached.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.designerET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, designerETandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerTV, this.designerTV.getResources().getString(R.string.input_label, this.designerTV.getResources().getString(R.string.designer)));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleETandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, this.titleTV.getResources().getString(R.string.input_label, this.titleTV.getResources().getString(R.string.title)));
            this.uploadBtn.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleET, viewModelTitleGetValue1);
        }
        // The enabled state is written only when a flag that can change it is set; otherwise
        // uploadBtnEnabled keeps its default false and is not used.
        if ((dirtyFlags & 0x3cL) != 0) {
            this.uploadBtn.setEnabled(uploadBtnEnabled);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // upload runs only if a model is set when the button is clicked; sourceId plays no part.
        if (viewModelJavaLangObjectNull) {




            viewModel.upload();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.designer
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.designerValid
        flag 3 (0x8L): viewModel.titleValid
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.titleValid is false
        flag 7 (0x80L): viewModel.titleValid is true
    flag mapping end*/
}
