// Stand-in for Play services' task API call description.
package apicall;

public class TaskApi {
    public final RemoteCall call;
    public final int featureId;

    TaskApi(Builder builder) {
        this.call = builder.call;
        this.featureId = builder.featureId;
    }

    public static class Builder {
        public RemoteCall call;
        public int featureId;

        public TaskApi build() {
            return new TaskApi(this);
        }
    }
}
