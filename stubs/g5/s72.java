// Stand-in for Tink's ParametersParser.
package g5;

import java.security.GeneralSecurityException;

public interface s72 {
    d32 b(k82 serialization) throws GeneralSecurityException;
}
