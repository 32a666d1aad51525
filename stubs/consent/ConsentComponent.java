// Stand-in for the consent SDK's component: provides one consent information per app.
package consent;

import android.app.Application;

import java.util.function.Supplier;

public class ConsentComponent {
    public final Supplier<ConsentInfo> consentProvider;

    public ConsentComponent(Application application) {
        ConsentInfo info = new ConsentInfo();
        this.consentProvider = () -> info;
    }
}
