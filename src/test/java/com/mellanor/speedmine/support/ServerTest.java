package com.mellanor.speedmine.support;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import com.mellanor.speedmine.database.AppDatabaseTest;

import backend.BackendServer;

/** Base of the tests that run the app against the backend stand-in, each on a fresh database. */
public abstract class ServerTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshDatabase() throws Exception {
        AppDatabaseTest.forgetDatabase();
    }
}
