/*
 * Stores the executor, sender, settings, reader and writer passed to its constructor, alongside a
 * class-wide Logger named after z3.o_2; the class only stores them.
 */
package net.renvanix;

import A3.f_2;

import E3.c_2;

import F3.d_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import z3.o_2;

public final class TransportClient implements c_2 {
    public static final Logger logger = Logger.getLogger(o_2.class.getName());
    public final Executor executor;
    public final f_2 sender;
    public final d_2 settings;
    public final G3.d_2 reader;
    public final H3.b_2 writer;


    public TransportClient(
            Executor executor,
            f_2 sender,
            d_2 connection,
            G3.d_2 reader,
            H3.b_2 writer) {
        this.executor = executor;
        this.sender = sender;
        // The constructor's connection parameter is kept under the field name settings.
        this.settings = connection;
        this.reader = reader;
        this.writer = writer;
    }
}
