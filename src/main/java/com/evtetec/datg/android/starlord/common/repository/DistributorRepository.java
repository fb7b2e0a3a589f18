/*
 * Contract for saving and reading distributor state: the list of global distributors, individual
 * distributors, and which distributor is signed in, saved by id, read back as a Distributor and
 * clearable.
 */
package com.evtetec.datg.android.starlord.common.repository;

import com.evtetec.datg.nebula.presentation.model.Distributor;

import java.util.List;

/**
 * DistributorRepository
 * - Service to handle saving and retrieving Distributor state
 */

public interface DistributorRepository {
    void saveGlobalDistributors(List<? extends Distributor> distributors);
    List<Distributor> getGlobalDistributors();
    void saveDistributor(Distributor distributor);
    void clearSignedInDistributor();
    void saveSignedInDistributor(String distributorId);
    Distributor getSignedInDistributor();
}
