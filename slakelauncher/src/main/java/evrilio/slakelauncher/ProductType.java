/*
 * Classifies a numeric product id as one of three product kinds by checking it against id lists
 * held by the NetConfigManager singleton, and gives each kind a localized label through Resource.
 * Each constant checks the id only against its own list. The static lookups go through the
 * constants in declaration order, and each isId call reads the lists the configuration manager
 * holds at that moment.
 */
package evrilio.slakelauncher;

import java.util.Arrays;

import evrilio.common.Resource;
import evrilio.common.Tools;

public enum ProductType {
    COMPLETE_MONOPOST {
        @Override
        public boolean isId(int productId) {
            return Tools.contains(
                NetConfigManager.getNetConfigManager()
                    .getCompleteMonopostProducts(), productId);
        }

        @Override
        public String toString() {
            return Resource.getLabel("version_complete_monoposte");
        }
    },
    COMPLETE_NETWORK {
        @Override
        public boolean isId(int productId) {
            return Tools.contains(
                NetConfigManager.getNetConfigManager()
                    .getCompleteNetworkProducts(), productId);
        }

        @Override
        public String toString() {
            return Resource.getLabel("version_complete_reseau");
        }
    },
    EVALUATION {
        @Override
        public boolean isId(int productId) {
            return Tools.contains(
                NetConfigManager.getNetConfigManager()
                    .getEvaluationProducts(), productId);
        }

        @Override
        public String toString() {
            return Resource.getLabel("evaluation");
        }
    }
    ;

    public abstract boolean isId(int productId);

    /**
     * Both complete kinds count as complete. Only EVALUATION does not.
     */
    public boolean isComplete() {
        return this == COMPLETE_MONOPOST
            || this == COMPLETE_NETWORK;
    }
    
    public boolean isMonopost() {
        return this == COMPLETE_MONOPOST;
    }
    
    public boolean isNetwork() {
        return this == COMPLETE_NETWORK;
    }
    
    /**
     * True for every constant except EVALUATION, so both complete kinds are professional.
     */
    public boolean isProfessional() {
        return !isEvaluation();
    }
    
    public boolean isEvaluation() {
        return this == EVALUATION;
    }

    /**
     * Returns the first constant, in declaration order, whose list holds the id. An id found in
     * both complete lists therefore resolves to COMPLETE_MONOPOST. An id in no list gives null, so
     * callers must check for null.
     */
    public static ProductType getProductType(int productId) {
        return Arrays.stream(values())
            .filter(productType -> productType.isId(productId))
            .findFirst()
            .orElse(null);
    }
    
    /**
     * True exactly when getProductType would return a constant rather than null.
     */
    public static boolean isSlakeProductId(int productId) {
        return Arrays.stream(values())
            .anyMatch(productType -> productType.isId(productId));
    }    
}
