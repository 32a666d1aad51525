// Stand-in for Tink's ParametersSerializer.
package g5;

import java.security.GeneralSecurityException;

public interface v72 {
    k82 m(d32 parameters) throws GeneralSecurityException;
}
