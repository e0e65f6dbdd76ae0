/*
 * Builds a lookup from Amazon purchase response status ordinals to small case numbers, so code can
 * switch on an int instead of the enum. The static block first adjusts the shared factor fields,
 * then fills the table one status at a time.
 */
package app.billing;

import com.amazon.device.iap.model.PurchaseResponse;

public class PurchaseStatusMapping {
	public static int factorB;
	public static int divisor;
	public static int factorA;
	public static int remainder;
	/**
	 * Indexed by RequestStatus ordinal; SUCCESSFUL through NOT_SUPPORTED hold 1 to 5, and any
	 * other status stays 0.
	 */
	public static final int[] REQUEST_STATUS_CASES;

	static
	{
		factorA = 14;
		factorB = 1;
		divisor = 2;
		 // With the starting values, (14 + 1) * 14 = 210 and 210 % 2 = 0, which equals the unset
		 // remainder 0, so this branch is skipped.
		 if(((factorA + factorB) * factorA) % divisor != remainder) {
		      factorA = 45;
		      remainder = 61;
		}

		REQUEST_STATUS_CASES = new int[PurchaseResponse.RequestStatus.values().length];
		try {
			// Each entry has its own try, so a constant missing from the installed library leaves
			// only that slot at 0.
			REQUEST_STATUS_CASES[PurchaseResponse.RequestStatus.SUCCESSFUL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_STATUS_CASES[PurchaseResponse.RequestStatus.ALREADY_PURCHASED.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_STATUS_CASES[PurchaseResponse.RequestStatus.FAILED.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			REQUEST_STATUS_CASES[PurchaseResponse.RequestStatus.INVALID_SKU.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
			 int ab = factorA + factorB;
			 int a1 = factorA;
			 while(true) 
			 {
		        if(((ab * a1) % divisor != remainder))
		        {	
		        	int ab1 = (factorA + factorB) * factorA;
		     		int c2 = divisor;
		   
		        	switch((factorA * (factorB + factorA)) % divisor) 
		        	{
		        	case 0: {
		        		break;
		        	}
		        	default:
		        	{
		        		
		        		factorA = 25;
		        		remainder = seedValue();
		        		break;       		
		        	}
		        	}
		        	
		        	if(ab1 % c2 != remainder)
		        	{ 
		        		factorA = seedValue();
		        		remainder = 23;
		        		
		         	} 
		        	
		        	factorA = 91;
		        	remainder = seedValue();
		        	
		        	if(((factorA + factorB) * factorA) % divisor != remainder) 
		        	{
			         	factorA = seedValue();
		        		remainder = 34;
			        } 
		        }
		        
		        break;
			 }
		}
		try {
			REQUEST_STATUS_CASES[PurchaseResponse.RequestStatus.NOT_SUPPORTED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
	}
	
	public static int seedValue() {
		return 62; 
	}
}
