// Stand-in for the com.marswin89.marsdaemon library (not served): the pair of daemon process
// descriptions handed to DaemonApplication.
package com.marswin89.marsdaemon;

public class DaemonConfigurations {

    public final DaemonConfiguration persistentConfig;
    public final DaemonConfiguration daemonAssistantConfig;

    public DaemonConfigurations(DaemonConfiguration persistentConfig, DaemonConfiguration daemonAssistantConfig) {
        this.persistentConfig = persistentConfig;
        this.daemonAssistantConfig = daemonAssistantConfig;
    }

    /**
     * One daemon process: its name and the service and receiver that run in it.
     */
    public static class DaemonConfiguration {

        /**
         * processName and receiverName are never read in this stub; the library's daemon uses them
         * to find and revive the paired process.
         */
        public final String processName;
        public final String serviceName;
        public final String receiverName;

        public DaemonConfiguration(String processName, String serviceName, String receiverName) {
            this.processName = processName;
            this.serviceName = serviceName;
            this.receiverName = receiverName;
        }
    }
}
