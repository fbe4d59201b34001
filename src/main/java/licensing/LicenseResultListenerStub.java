/*
 * Binder stub that receives license-check results over IPC and passes them to a LibraryChecker.
 * For code 1, onTransact reads an int and two strings in that order and forwards them to verify.
 * For one other code it writes the descriptor string into the reply, and it leaves the rest to
 * Binder.
 */
package licensing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.github.javiersantos.licensing.LibraryChecker;

import java.util.Objects;

public abstract class LicenseResultListenerStub extends Binder implements IInterface {
	public LicenseResultListenerStub() {
		attachInterface(this, "com.android.vending.licensing.ILicenseResultListener");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == 1) {
			// enforceInterface rejects a parcel written for a different descriptor before any
			// field is read.
			data.enforceInterface("com.android.vending.licensing.ILicenseResultListener");
			int responseCode = data.readInt();
			String signedData = data.readString();
			String signature = data.readString();
			// The stub assumes its concrete subclass is a LibraryChecker.ResultListener, and any
			// other subclass fails here with ClassCastException.
			LibraryChecker libraryChecker = ((LibraryChecker.ResultListener) this).getChecker();
			Objects.requireNonNull(libraryChecker);
			libraryChecker.verify(responseCode, signedData, signature);
			return true;
		} else if (code != 1598968902) {
			return super.onTransact(code, data, reply, flags);
		} else {
			reply.writeString("com.android.vending.licensing.ILicenseResultListener");
			return true;
		}
	}
}
