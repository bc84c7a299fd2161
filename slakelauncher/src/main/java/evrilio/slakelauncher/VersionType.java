/*
 * Two version kinds, each displayed through a localized label that toString looks up in Resource
 * on every call.
 */
package evrilio.slakelauncher;

import evrilio.common.Resource;

public enum VersionType {
    COMPLETE {
        @Override
        public String toString() {
            return Resource.getLabel("complete");
        }
    },
    EVALUATION {
        @Override
        public String toString() {
            return Resource.getLabel("evaluation");
        }
    }; 
}
