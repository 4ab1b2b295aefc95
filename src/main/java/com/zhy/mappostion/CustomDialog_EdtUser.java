/*
 * A single-input dialog with a message, an edit field and one button, inflated from
 * z_dialog_myinfoedt in the constructor. Callers set the texts, hint, length limit and button
 * listener through the setters. The dialog adds no dismiss of its own when the button is clicked.
 */
package com.zhy.mappostion;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class CustomDialog_EdtUser  extends Dialog{
	private TextView message;
	private EditText editText;
	private Button btn;
	public CustomDialog_EdtUser(Context context) {
		super(context, R.style.Dialog);
		setCustomDialog();
	}
	 
	/**
	 * Calls super.setContentView because this class's own setContentView overrides do nothing, so
	 * the inflated view stays the dialog's only content.
	 */
	private void setCustomDialog() {  
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.z_dialog_myinfoedt, null);  
        message = (TextView)mView.findViewById(R.id.message);  
        editText = (EditText)mView.findViewById(R.id.edt_info);  
        btn = (Button) mView.findViewById(R.id.btn);  
        super.setContentView(mView);  
    }  
     
    /**
     * The field is returned typed as View, so reading the input needs a cast to EditText.
     */
    public View getEditText() {    
         return editText;  
    }     
      
    @Override  
    public void setContentView(View view, ViewGroup.LayoutParams params) {  
    }        
      
    @Override  
    public void setContentView(int layoutResID) {  
    }           
      
    @Override  
    public void setContentView(View view) {  
    }    
    
    public void setEdtLength(int ilength) {  
    	// Replaces any filters already on the field with a single limit of ilength characters.
    	InputFilter[] filters ={new InputFilter.LengthFilter(ilength)};
    	editText.setFilters(filters);
    }      
      
    /** 
     * 确定键监听器 
     * @param listener 
     */  
    public void setOnPositiveListener(View.OnClickListener listener){  
         // The listener gets the button view, not the dialog, so it must hold its own reference to
         // dismiss or read the field.
         btn.setOnClickListener(listener);  
    }  
    
    public void setBtn(String btnText){  
        btn.setText(btnText);  
   	 }  
    
    public void setMessage(String btnText){  
        message.setText(btnText);  
   	 }  
    
    public void setEdit(String  Text){  
        editText.setText(Text);  
   	 }
    public void setEdiHit(String  hitText){  
        editText.setHint(hitText);  
   	 }  
}
