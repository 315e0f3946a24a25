/*
 * The presenter side of this package's contract: one load call, with no arguments and no result.
 */
package dl.drainingcontract;

public interface IWellaDexPresenter {
    void loadWellaDex();
}
