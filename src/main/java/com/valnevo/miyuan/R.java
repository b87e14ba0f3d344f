package com.valnevo.miyuan;

public final class R {
}
