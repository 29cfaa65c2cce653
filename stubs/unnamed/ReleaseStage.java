// Stand-in for React Native's release levels, which pick the feature-flag set.
package unnamed;

public enum ReleaseStage { STABLE, CANARY, EXPERIMENTAL }
