#!/usr/bin/env bash
# Finds the files that do not compile yet: compiles, adds every file the compilers name in an error
# to build-excludes.txt, and repeats until the build compiles. Start from an empty list to re-derive it.
set -u
cd "$(dirname "$0")/.."
for i in $(seq 1 60); do
  mvn -o -B compile > target/prune.log 2>&1
  if grep -q "BUILD SUCCESS" target/prune.log; then echo "compiles (round $i)"; exit 0; fi
  bad=$( (grep -o "file:///[^ ]*/target/src/[^:]*" target/prune.log | sed 's#.*/target/src/##'
          grep -o "/target/src/[^:]*\.java:\[" target/prune.log | sed 's#.*/target/src/##; s#:\[##') | sort -u)
  [ -n "$bad" ] || { echo "no file named in the errors: see target/prune.log"; exit 1; }
  echo "round $i: $(echo "$bad" | wc -l) files"
  printf '%s\n' "$bad" >> build-excludes.txt
  sort -u build-excludes.txt -o build-excludes.txt
done
exit 1
