/*
 * Shows the payment-method chooser for one product. The caller passes a "ProductInfo" extra whose
 * parts are separated by Constant.mSplitSign; the radio group reads and writes the static
 * Billing.mDefaultPayType, and the pay button starts the carrier-specific flow for the chosen
 * type. When the remember checkbox is checked, the choice is stored through Billing after
 * Charge.xml is loaded; otherwise the static choice is cleared. The activity finishes after every
 * click.
 */
package MelviRa.Launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.Toast;

public class BillDialog extends Activity {
	CheckBox mCheckBoxRem;
	String mProductInfo;
	private RadioGroup mRadioGroupPayType;
	private Button mButtonPay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras with "ProductInfo"; otherwise extras or the split
		// below fails.
		mProductInfo = extras.getString("ProductInfo");
		
		this.setContentView(R.layout.activity_main);
		mButtonPay = this.findViewById(R.id.pay_btn);
		mRadioGroupPayType = this.findViewById(R.id.radio_paytype);
		mCheckBoxRem = this.findViewById(R.id.CBremember);

		// Set default pay type
		switch(Billing.mDefaultPayType){
		case Billing.mCM:
			mRadioGroupPayType.check(R.id.rdo1);
			break;
		case Billing.mCU:
			mRadioGroupPayType.check(R.id.rdo2);
			break;
		case Billing.mCT:
			mRadioGroupPayType.check(R.id.rdo3);
			break;
		}
		
		mRadioGroupPayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rdo1:
					Billing.mDefaultPayType = Billing.mCM;
					break;
				case R.id.rdo2:
					Billing.mDefaultPayType = Billing.mCU;
					break;
				case R.id.rdo3:
					Billing.mDefaultPayType = Billing.mCT;
					break;
				}
			}
		});
		
		mButtonPay.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Billing.mLastPayCancelled = false;
				int payType = 0;				
				if(mCheckBoxRem.isChecked()){
					Billing.mRememberSelected = 1;
				}
				else{
					// This reset happens before the dispatch switch, so without "remember" the
					// switch sees 0.
					Billing.mDefaultPayType = 0;
					Billing.mRememberSelected = 0;
				}
				
				String[] ProductInfo = mProductInfo.split(Constant.mSplitSign);
				switch(Billing.mDefaultPayType){
				case Billing.mCM:
					payType = Billing.mCM;
					// A non-empty fourth part routes through Consume; otherwise the native side is
					// told the SMS charge succeeded, using the first three parts, so at least
					// three parts are needed.
					if(ProductInfo.length > 3 && ProductInfo[3].length() > 0)
						Consume.Startup(BillDialog.this,ProductInfo[0],ProductInfo[3]);
					else
						AndroidSystem.msAndroidSystem.NativeBillConfirm(Billing.CHARGE_TYPE_SMS,
							Billing.PAY_SUCCESS, 
							ProductInfo[0],
							ProductInfo[1],  
							ProductInfo[2]);	
					break;
				case Billing.mCU:
					payType = Billing.mCU;
					AndroidSystem.msAndroidSystem.NativeBillConfirm(Billing.CHARGE_TYPE_SMS,
							Billing.PAY_SUCCESS, 
							ProductInfo[0],
							ProductInfo[1],  
							ProductInfo[2]);
					break;					
				case Billing.mCT:
					payType = Billing.mCT;
					// The CT flow receives only the first part.
					CTCode.Startup(BillDialog.this,ProductInfo[0]);
					break;					
				}	
				
				if ( mCheckBoxRem.isChecked() ){
					// Charge.xml is loaded before SetBillingType records the remembered type.
					Billing.InitBillingXML("Charge.xml");
					Billing.SetBillingType(payType);
				}
				else{
					Billing.mRememberSelected = 0;
					Billing.mDefaultPayType = 0;
					Toast.makeText(BillDialog.this, "计费方式将在下次支付时由您手动指定", Toast.LENGTH_SHORT).show();
				}
				
				BillDialog.this.finish();
			}			
		});
	}
}
