#!/bin/sh
# Builds the stand-in target/native/libdravaren_client_jni.so; $1 is the JDK's home.
set -e
mkdir -p target/swig target/native
swig -c++ -java -package com.dravaren.edge.client.swig -outdir target/swig -o target/swig/wrap.cxx stubs/dravaren_client.i
g++ -std=c++17 -O1 -shared -fPIC -Istubs -I"$1/include" -I"$1/include/linux" target/swig/wrap.cxx \
  -o target/native/libdravaren_client_jni.so -lcrypto -pthread
