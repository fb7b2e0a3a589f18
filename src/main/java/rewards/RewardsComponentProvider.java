package rewards;

/**
 * Whoever holds the rewards graph: the app, and through it each rewards activity.
 */
public interface RewardsComponentProvider {
    RewardsComponent getRewardsComponent();
}
